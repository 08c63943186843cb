#!/usr/bin/env bash
# Android part of the Maven build (called by pom.xml in generate-sources):
# unpacks each AAR that Maven copied to target/aar, puts its classes.jar and libs/*.jar into target/classes (Maven has no AAR class path)
# and its assets/ into target/merged-assets,
# then links src/main/res with every AAR's res/ through Debian's aapt, writing R for the app and for
# each AAR's package, and the resource package (.ap_, with the merged assets) that Robolectric reads.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p $T/classes $T/generated-sources/r $T/merged-assets
resdirs=() packages=()
for a in $T/aar/*.aar; do
  d=${a%.aar}/
  [ -d "$d" ] || unzip -qo "$a" -d "$d"
  for j in "$d"classes.jar "$d"libs/*.jar; do
    [ -f "$j" ] && unzip -qo "$j" -d $T/classes
  done
  [ -d "$d"res ] && [ -n "$(ls -A "$d"res)" ] && resdirs+=(-S "$d"res)
  [ -d "$d"assets ] && cp -r "$d"assets/. $T/merged-assets/
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d"AndroidManifest.xml | head -1)
  [ -n "$pkg" ] && packages+=("$pkg")
done
extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -S src/main/res "${resdirs[@]}" \
  -A $T/merged-assets -I "$FRAMEWORK" -J $T/generated-sources/r --extra-packages "$extra" \
  -F $T/app.ap_
