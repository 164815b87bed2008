/*
 * Product category record that crosses Android component boundaries as a Parcelable. writeToParcel
 * writes id, name, parent id, level and display type as five strings, and the protected Parcel
 * constructor reads them back in that order for CREATOR.
 */
package com.torratix.greendao;

import android.os.Parcel;
import android.os.Parcelable;

public class MProductClassBean extends BaseResultBean implements Parcelable {
    /**
     * Only the Parcel constructor is declared, so this class has no no-argument constructor of its
     * own.
     */
    private String productclassid;

    /**
     * Field order here must match writeToParcel; a mismatch silently puts values in the wrong
     * fields because Parcel strings are unlabeled.
     */
    protected MProductClassBean(Parcel in) {
        productclassid = in.readString();
        productclassname = in.readString();
        parentid = in.readString();
        levelid = in.readString();
        showtype = in.readString();
    }

    public static final Creator<MProductClassBean> CREATOR = new Creator<MProductClassBean>() {
        @Override
        public MProductClassBean createFromParcel(Parcel in) {
            return new MProductClassBean(in);
        }

        @Override
        public MProductClassBean[] newArray(int size) {
            return new MProductClassBean[size];
        }
    };

    public String getProductclassid() {
        return productclassid;
    }

    public void setProductclassid(String productclassid) {
        this.productclassid = productclassid;
    }

    public String getProductclassname() {
        return productclassname;
    }

    public void setProductclassname(String productclassname) {
        this.productclassname = productclassname;
    }

    public String getParentid() {
        return parentid;
    }

    public void setParentid(String parentid) {
        this.parentid = parentid;
    }

    public String getLevelid() {
        return levelid;
    }

    public void setLevelid(String levelid) {
        this.levelid = levelid;
    }

    public String getShowtype() {
        return showtype;
    }

    public void setShowtype(String showtype) {
        this.showtype = showtype;
    }

    /**
     * Declared after the constructor that assigns them, which Java allows for instance fields.
     */
    private String productclassname;
    private String parentid;
    private String levelid;
    private String showtype;

    @Override
    public int describeContents() {
        // Returns zero because the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(productclassid);
        parcel.writeString(productclassname);
        parcel.writeString(parentid);
        parcel.writeString(levelid);
        parcel.writeString(showtype);
    }
}
