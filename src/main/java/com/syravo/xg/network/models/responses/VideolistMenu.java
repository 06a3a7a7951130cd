/*
 * Menu entry with a type, a name, a selected flag and productType1Id that Android can move between
 * components as a Parcelable. writeToParcel and the Parcel constructor must handle the four fields
 * in the same order, because a Parcel is read back sequentially.
 */
package com.syravo.xg.network.models.responses;

import android.os.Parcel;
import android.os.Parcelable;

public class VideolistMenu implements Parcelable {
    /**
     * Android looks up this static CREATOR field to rebuild instances from a Parcel.
     * createFromParcel delegates to the protected constructor.
     */
    public static final Parcelable.Creator<VideolistMenu> CREATOR = new Parcelable.Creator<VideolistMenu>() {
        @Override
        public VideolistMenu createFromParcel(Parcel in) {
            return new VideolistMenu(in);
        }

        @Override
        public VideolistMenu[] newArray(int size) {
            return new VideolistMenu[size];
        }
    };

    String type;
    String name;
    boolean selected;
    String productType1Id;

    public VideolistMenu() {
    }

    protected VideolistMenu(Parcel in) {
        type = in.readString();
        name = in.readString();
        // The boolean travels as one byte: writeToParcel sends 1 for true and 0 for false. On
        // reading, any nonzero byte becomes true.
        selected = in.readByte() != 0;
        productType1Id = in.readString();
    }

    public String getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public boolean isSelected() {
        return selected;
    }

    public String getProductType1Id() {
        return productType1Id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(type);
        dest.writeString(name);
        dest.writeByte((byte) (selected ? 1 : 0));
        dest.writeString(productType1Id);
    }
}
