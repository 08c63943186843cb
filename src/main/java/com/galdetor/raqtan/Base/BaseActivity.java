package com.galdetor.raqtan.Base;

/**
 * Base of the app's screens. It is a SphereyBase, so every screen applies the saved language,
 * knows whether the customer is a personal one (personalUser), hides the keyboard on touch, shares
 * the fragment animations and back-stack helpers, and runs the permission flow
 * (requestPermission with the EasyPermissions callbacks). Fragments rely on the latter: they call
 * ((SphereyBase) context).requestPermission(...) whichever screen hosts them, and
 * EquipEnterSerialNumberActivity takes its EasyPermissions callbacks from here.
 */
public class BaseActivity extends SphereyBase {
}
