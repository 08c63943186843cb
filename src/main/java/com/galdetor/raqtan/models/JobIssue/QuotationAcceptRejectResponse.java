package com.galdetor.raqtan.models.JobIssue;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Body of the quotation / signature / payment envelope. code repeats the status (200 on success),
 * messages holds the texts to show and data the payload, whose shape depends on the call (for
 * signatures and payments it is {"is_paid": bool}); callers re-read data through Gson.
 */
public class QuotationAcceptRejectResponse implements Parcelable {

    @Expose
    @SerializedName("code")
    private Integer code;

    @Expose
    @SerializedName("messages")
    private List<String> messages;

    /**
     * Typed Object so any JSON value is accepted: Gson gives null, a String, a Double, a list or a
     * map.
     */
    @Expose
    @SerializedName("data")
    private Object data;

    public QuotationAcceptRejectResponse() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. data travels as its JSON
     * text and is parsed back into the same kind of value Gson produced from the response.
     */
    protected QuotationAcceptRejectResponse(Parcel in) {
        // Byte 0 means the value was null and no int follows.
        if (in.readByte() == 0) {
            code = null;
        } else {
            code = in.readInt();
        }
        messages = in.createStringArrayList();
        String dataJson = in.readString();
        data = dataJson == null ? null : new Gson().fromJson(dataJson, Object.class);
    }

    public static final Creator<QuotationAcceptRejectResponse> CREATOR = new Creator<QuotationAcceptRejectResponse>() {
        @Override
        public QuotationAcceptRejectResponse createFromParcel(Parcel in) {
            return new QuotationAcceptRejectResponse(in);
        }

        @Override
        public QuotationAcceptRejectResponse[] newArray(int size) {
            return new QuotationAcceptRejectResponse[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (code == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(code);
        }
        dest.writeStringList(messages);
        dest.writeString(data == null ? null : new Gson().toJson(data));
    }

    public Integer getCode() {
        return code;
    }

    public List<String> getMessages() {
        return messages;
    }

    public Object getData() {
        return data;
    }
}
