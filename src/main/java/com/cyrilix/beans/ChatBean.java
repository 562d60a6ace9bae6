/*
 * A recent-friend row that OrmLite stores in the recentfriend table, which Android can also pass
 * between components as a Parcelable. Each annotated field maps to a column, and menberId is the
 * key. writeToParcel and the Parcel constructor must handle fields in the same order, because
 * nothing else ties a value to its field.
 */
package com.cyrilix.beans;

import android.os.Parcel;
import android.os.Parcelable;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.cyrilix.update.ParcelStrings;

//最近好友
@DatabaseTable(tableName = "recentfriend")
public class ChatBean implements Parcelable {

    /**
     * OrmLite builds a bean from each row through a no-argument constructor, and declaring the
     * Parcel constructor removes the implicit one, so this constructor must stay.
     */
    public ChatBean() {

    }

    @DatabaseField
    private String content;
    @DatabaseField
    private long createTime;
    /**
     * id = true makes menberId the primary key, so two stored rows cannot share a menberId.
     */
    @DatabaseField(id = true)
    private int menberId;
    @DatabaseField
    private int msgFormat;
    @DatabaseField
    private String nickname;
    @DatabaseField
    private String elephant;
    @DatabaseField
    private String menberName;
    @DatabaseField
    private String beizhuName;
    @DatabaseField
    private int sex;
    @DatabaseField
    private int newMessageNum;

    public String getBeizhuName() {
        return beizhuName;
    }

    public void setBeizhuName(String beizhuName) {
        this.beizhuName = beizhuName;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public int getMenberId() {
        return menberId;
    }

    public void setMenberId(int menberId) {
        this.menberId = menberId;
    }

    public int getMsgFormat() {
        return msgFormat;
    }

    public void setMsgFormat(int msgFormat) {
        this.msgFormat = msgFormat;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getElephant() {
        return elephant;
    }

    public void setElephant(String elephant) {
        this.elephant = elephant;
    }

    public String getMenberName() {
        return menberName;
    }

    public void setMenberName(String menberName) {
        this.menberName = menberName;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public int getNewMessageNum() {
        return newMessageNum;
    }

    public void setNewMessageNum(int newMessageNum) {
        this.newMessageNum = newMessageNum;
    }

    /**
     * Zero means the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes four strings, then three ints. content, createTime and msgFormat are not written, so
     * a rebuilt copy holds null or 0 for them.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelStrings.writeOptionalString(dest, nickname);
        ParcelStrings.writeOptionalString(dest, elephant);
        ParcelStrings.writeOptionalString(dest, menberName);
        ParcelStrings.writeOptionalString(dest, beizhuName);
        dest.writeInt(menberId);
        dest.writeInt(sex);
        dest.writeInt(newMessageNum);
    }

    /**
     * Reads in exactly the write order. For example, swapping the nickname and elephant reads
     * would put each string into the other field.
     */
    ChatBean(Parcel in) {
        nickname = ParcelStrings.readOptionalString(in);
        elephant = ParcelStrings.readOptionalString(in);
        menberName = ParcelStrings.readOptionalString(in);
        beizhuName = ParcelStrings.readOptionalString(in);
        menberId = in.readInt();
        sex = in.readInt();
        newMessageNum = in.readInt();

    }

    /**
     * Android finds this static CREATOR by name to rebuild beans; newArray only allocates an array
     * of nulls.
     */
    public static final Creator<ChatBean> CREATOR = new Creator<ChatBean>() {
        @Override
        public ChatBean createFromParcel(Parcel in) {
            return new ChatBean(in);
        }

        @Override
        public ChatBean[] newArray(int size) {
            return new ChatBean[size];
        }
    };

}
