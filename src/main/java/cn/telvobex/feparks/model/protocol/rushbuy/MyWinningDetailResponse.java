/*
 * Holds one rush-buy win and implements Parcelable so it can be passed between Android screens,
 * then handed to TakeAwardRequest. writeToParcel and the Parcel constructor must read and write
 * the same four strings in the same order; adding a field means changing both, or values shift
 * into the wrong fields. CREATOR is the static factory Android looks up to rebuild instances.
 */
package cn.telvobex.feparks.model.protocol.rushbuy;

import android.os.Parcel;
import android.os.Parcelable;

import cn.telvobex.support.http.base.Response;

/** A rush-buy win: the period, the goods title, the winning number and the goods image. */
public class MyWinningDetailResponse extends Response implements Parcelable {

    private String periods;
    private String title;
    private String lottery_num;
    private String imgs;

    /**
     * Needed in addition to the Parcel constructor, because declaring that constructor removes the
     * implicit no-argument one.
     */
    public MyWinningDetailResponse() {
    }

    /** Reads the fields in the order writeToParcel writes them. */
    protected MyWinningDetailResponse(Parcel in) {
        periods = in.readString();
        title = in.readString();
        lottery_num = in.readString();
        imgs = in.readString();
    }

    @Override
    public int describeContents() {
        // Zero because the parcel holds only strings and no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(periods);
        dest.writeString(title);
        dest.writeString(lottery_num);
        dest.writeString(imgs);
    }

    public static final Creator<MyWinningDetailResponse> CREATOR = new Creator<MyWinningDetailResponse>() {
        @Override
        public MyWinningDetailResponse createFromParcel(Parcel source) {
            return new MyWinningDetailResponse(source);
        }

        @Override
        public MyWinningDetailResponse[] newArray(int size) {
            // Returns an array of nulls of the requested size for Android to fill.
            return new MyWinningDetailResponse[size];
        }
    };

    public String getPeriods() {
        return periods;
    }

    public String getTitle() {
        return title;
    }

    public String getLottery_num() {
        return lottery_num;
    }

    public String getImgs() {
        return imgs;
    }
}
