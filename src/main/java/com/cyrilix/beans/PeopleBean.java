/*
 * A contact that OrmLite stores in the contact table, which Android can also pass between
 * components as a Parcelable. Twenty-one fields are columns, with menberId as the primary key.
 * writeToParcel writes ten strings through ParcelStrings and then twelve ints. The Parcel
 * constructor reads them back in the same order, and that order is the only thing linking each
 * value to its field.
 */
package com.cyrilix.beans;

import android.os.Parcel;
import android.os.Parcelable;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.cyrilix.update.ParcelStrings;

@DatabaseTable(tableName = "contact")
public class PeopleBean implements Parcelable {

	/**
	 * OrmLite needs a no-argument constructor to build a bean from each row, and the Parcel
	 * constructor hides the implicit one, so this constructor must be kept.
	 */
	public PeopleBean() {

	}

	@DatabaseField
	private String fileType;
	@DatabaseField
	private String constellation;
	@DatabaseField
	private String nickname;
	@DatabaseField
	private String elephant;
	@DatabaseField
	private String pinyin4j;
	@DatabaseField
	private String mood;
	@DatabaseField
	private int age;
	@DatabaseField
	private int likes;
	@DatabaseField
	private int roses;
	@DatabaseField
	private int handselRoses;
	/**
	 * id = true makes menberId the primary key. The separate id field further down is an ordinary
	 * column, not the key.
	 */
	@DatabaseField(id = true)
	private int menberId;
	@DatabaseField
	private int logincount;
	@DatabaseField
	private String email;
	@DatabaseField
	private String menberName;
	@DatabaseField
	private String beizhuName;
	@DatabaseField
	private int sex;
	@DatabaseField
	private int barId;
	@DatabaseField
	private int id;
	@DatabaseField
	private String verifyContent;
	@DatabaseField
	private int deskId;
	@DatabaseField
	private int newMessageNum;
	private String city;
	private int control;

	public int getAge() {
		return age;
	}

	public int getBarId() {
		return barId;
	}

	public String getBeizhuName() {
		return beizhuName;
	}

	public String getCity() {
		return city;
	}

	public String getConstellation() {
		return constellation;
	}

	public int getControl() {
		return control;
	}

	public int getDeskId() {
		return deskId;
	}

	public String getElephant() {
		return elephant;
	}

	public String getEmail() {
		return email;
	}

	public String getFileType() {
		return fileType;
	}

	public int getHandselRoses() {
		return handselRoses;
	}

	public int getId() {
		return id;
	}

	public int getLikes() {
		return likes;
	}

	public int getLogincount() {
		return logincount;
	}

	public int getMenberId() {
		return menberId;
	}

	public String getMenberName() {
		return menberName;
	}

	public String getMood() {
		return mood;
	}

	public int getNewMessageNum() {
		return newMessageNum;
	}

	public String getNickname() {
		return nickname;
	}

	public String getPinyin4j() {
		return pinyin4j;
	}

	public int getRoses() {
		return roses;
	}

	public int getSex() {
		return sex;
	}

	public String getVerifyContent() {
		return verifyContent;
	}

	public void setAge(int age) {
		this.age = age;
	}

	public void setBarId(int barId) {
		this.barId = barId;
	}

	public void setBeizhuName(String beizhuName) {
		this.beizhuName = beizhuName;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public void setConstellation(String constellation) {
		this.constellation = constellation;
	}

	public void setControl(int control) {
		this.control = control;
	}

	public void setDeskId(int deskId) {
		this.deskId = deskId;
	}

	public void setElephant(String elephant) {
		this.elephant = elephant;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public void setFileType(String fileType) {
		this.fileType = fileType;
	}

	public void setHandselRoses(int handselRoses) {
		this.handselRoses = handselRoses;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setLikes(int likes) {
		this.likes = likes;
	}

	public void setLogincount(int logincount) {
		this.logincount = logincount;
	}

	public void setMenberId(int menberId) {
		this.menberId = menberId;
	}

	public void setMenberName(String menberName) {
		this.menberName = menberName;
	}

	public void setMood(String mood) {
		this.mood = mood;
	}

	public void setNewMessageNum(int newMessageNum) {
		this.newMessageNum = newMessageNum;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public void setPinyin4j(String pinyin4j) {
		this.pinyin4j = pinyin4j;
	}

	public void setRoses(int roses) {
		this.roses = roses;
	}

	public void setSex(int sex) {
		this.sex = sex;
	}

	public void setVerifyContent(String verifyContent) {
		this.verifyContent = verifyContent;
	}

	/**
	 * Zero tells Android the parcel holds no file descriptors.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Writes ten strings, then twelve ints ending with control; menberId is the fifth int, after
	 * age, likes, roses and handselRoses. Moving or inserting a write here without the same change
	 * in the Parcel constructor shifts every later value into the wrong field.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		ParcelStrings.writeOptionalString(dest, fileType);
		ParcelStrings.writeOptionalString(dest, constellation);
		ParcelStrings.writeOptionalString(dest, nickname);
		ParcelStrings.writeOptionalString(dest, elephant);
		ParcelStrings.writeOptionalString(dest, pinyin4j);
		ParcelStrings.writeOptionalString(dest, mood);
		ParcelStrings.writeOptionalString(dest, email);
		ParcelStrings.writeOptionalString(dest, menberName);
		ParcelStrings.writeOptionalString(dest, beizhuName);
		ParcelStrings.writeOptionalString(dest, verifyContent);

		dest.writeInt(age);
		dest.writeInt(likes);
		dest.writeInt(roses);
		dest.writeInt(handselRoses);
		dest.writeInt(menberId);
		dest.writeInt(logincount);
		dest.writeInt(sex);
		dest.writeInt(barId);

		dest.writeInt(id);
		dest.writeInt(deskId);
		dest.writeInt(newMessageNum);
		dest.writeInt(control);
	}

	/**
	 * Mirrors writeToParcel step by step. For example, if barId were read before sex, each would
	 * receive the other's value, since both are plain ints and nothing checks how they pair up.
	 */
	PeopleBean(Parcel in) {
		fileType = ParcelStrings.readOptionalString(in);
		constellation = ParcelStrings.readOptionalString(in);
		nickname = ParcelStrings.readOptionalString(in);
		elephant = ParcelStrings.readOptionalString(in);
		pinyin4j = ParcelStrings.readOptionalString(in);
		mood = ParcelStrings.readOptionalString(in);
		email = ParcelStrings.readOptionalString(in);
		menberName = ParcelStrings.readOptionalString(in);
		beizhuName = ParcelStrings.readOptionalString(in);
		verifyContent = ParcelStrings.readOptionalString(in);

		age = in.readInt();
		likes = in.readInt();
		roses = in.readInt();
		handselRoses = in.readInt();
		menberId = in.readInt();
		logincount = in.readInt();
		sex = in.readInt();
		barId = in.readInt();

		id = in.readInt();
		deskId = in.readInt();
		newMessageNum = in.readInt();
		control = in.readInt();
	}

	/**
	 * Android looks up this static CREATOR by name to rebuild beans from a Parcel; newArray only
	 * allocates an array of the given size, filled with nulls.
	 */
	public static final Creator<PeopleBean> CREATOR = new Creator<PeopleBean>() {
		@Override
		public PeopleBean createFromParcel(Parcel in) {
			return new PeopleBean(in);
		}

		@Override
		public PeopleBean[] newArray(int size) {
			return new PeopleBean[size];
		}
	};

}
