package com.galdetor.raqtan.models.Asset;

/**
 * RxBus event telling asset lists that an asset changed. type names the change ("add-equipments",
 * "edit", "move" or "delete"); position is the asset's row in the list that opened it and
 * assetData the asset after the change. Both stay unset for "add-equipments".
 */
public class RxAssets {

    private String type;
    private int position;
    private AssetData assetData;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public AssetData getAssetData() {
        return assetData;
    }

    public void setAssetData(AssetData assetData) {
        this.assetData = assetData;
    }
}
