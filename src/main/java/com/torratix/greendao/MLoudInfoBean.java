/*
 * Record for a purchasable prop that can move between Android components as a Parcelable and also
 * through Java serialization. writeToParcel and the protected Parcel constructor move the same
 * five strings in the same order, and CREATOR lets the framework rebuild instances.
 */
package com.torratix.greendao;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * @用法: 扬声器信息
 */

public class MLoudInfoBean extends BaseResultBean implements Serializable, Parcelable {
    private String productid;//道具ID
    private String needcash;//花费（现金）(元)
    private String loudtype;//balloon气球； balloonhat气球帽； letter空飞信；
    private String loudnum;//持有数
    private String productpicurl;//道具图片

    /**
     * Reads must follow writeToParcel's order exactly because Parcel strings carry no field names;
     * adding a field means editing both places together.
     */
    protected MLoudInfoBean(Parcel in) {
        productid = in.readString();
        needcash = in.readString();
        loudtype = in.readString();
        loudnum = in.readString();
        productpicurl = in.readString();
    }

    public String getProductpicurl() {
        return productpicurl;
    }

    public void setProductpicurl(String productpicurl) {
        this.productpicurl = productpicurl;
    }

    public String getNeedcash() {
        return needcash;
    }

    public void setNeedcash(String needcash) {
        this.needcash = needcash;
    }

    public String getLoudtype() {
        return loudtype;
    }

    public void setLoudtype(String loudtype) {
        this.loudtype = loudtype;
    }

    public String getLoudnum() {
        return loudnum;
    }

    public void setLoudnum(String loudnum) {
        this.loudnum = loudnum;
    }

    public String getProductid() {
        return productid;
    }

    public void setProductid(String productid) {
        this.productid = productid;
    }

    /**
     * Android finds this static field by name to rebuild parceled beans; newArray only allocates a
     * sized array of nulls.
     */
    public static final Creator<MLoudInfoBean> CREATOR = new Creator<MLoudInfoBean>() {
        @Override
        public MLoudInfoBean createFromParcel(Parcel in) {
            return new MLoudInfoBean(in);
        }

        @Override
        public MLoudInfoBean[] newArray(int size) {
            return new MLoudInfoBean[size];
        }
    };

    @Override
    public String toString() {
        // productpicurl is left out of the text, so it never shows in printed output.
        return "MLoudInfoBean{" +
                "productid='" + productid + '\'' +
                ", needcash='" + needcash + '\'' +
                ", loudtype='" + loudtype + '\'' +
                ", loudnum='" + loudnum + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(productid);
        dest.writeString(needcash);
        dest.writeString(loudtype);
        dest.writeString(loudnum);
        dest.writeString(productpicurl);
    }
}
