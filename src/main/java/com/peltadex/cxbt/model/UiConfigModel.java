/*
 * Holds a home-screen layout configuration: identity, version, title, logo, publish and
 * modification metadata, and a HomeBody with theme, banner, channel, advertise and column lists.
 * Each HColumn has a title, a show type and HMenuItem entries, and each HMenuItem has a title,
 * image, level and an HAction of type and value. The getters at the top read through HOME_BODY and
 * return "" or a new empty list when the body is null, so callers need not check the body itself.
 */
package com.peltadex.cxbt.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class UiConfigModel implements Serializable {

	private String HOME_UID;
	private String HOME_VERSION;
	private String HOME_TITLE;
	private String HOME_LOGO;
	private HomeBody HOME_BODY;
	private String HOME_PUBLISH_BY;
	private String HOME_PUBLISH_DATE;
	private String HOME_PUBLISH_STATUS;
	private String CREATE_DATE;
	private String MODIFIED_BY;
	private String MODIFIED_AT;

	/**
	 * With no body the theme is "". With a body it is whatever THEME holds, which can still be
	 * null.
	 */
	public String getThemeColor() {
		return getHOME_BODY() == null ? "" : getHOME_BODY().getTHEME();
	}

	/**
	 * The key is ignored, so every key yields the same HOME_TITLE.
	 */
	public String getTitleWordByKey(String key) {
		return getHOME_TITLE();
	}

	/**
	 * A missing body yields a fresh empty list on each call, so adding to that list stores
	 * nothing. A present body returns its own BANNER list, which is null if it was never set.
	 */
	public List<HMenuItem> getBanner() {
		return getHOME_BODY() == null ? new ArrayList<HMenuItem>()
				: getHOME_BODY().getBANNER();
	}

	/**
	 * Follows the same rule as getBanner, applied to the CHANNEL list.
	 */
	public List<HMenuItem> getChannel() {
		return getHOME_BODY() == null ? new ArrayList<HMenuItem>()
				: getHOME_BODY().getCHANNEL();
	}

	/**
	 * Follows the same rule as getBanner, applied to the COLUMN list of HColumn entries.
	 */
	public List<HColumn> getColumn() {
		return getHOME_BODY() == null ? new ArrayList<HColumn>()
				: getHOME_BODY().getCOLUMN();
	}

	public String getHOME_UID() {
		return HOME_UID;
	}

	public void setHOME_UID(String hOME_UID) {
		this.HOME_UID = hOME_UID;
	}

	public String getHOME_VERSION() {
		return HOME_VERSION;
	}

	public void setHOME_VERSION(String hOME_VERSION) {
		this.HOME_VERSION = hOME_VERSION;
	}

	public String getHOME_TITLE() {
		return HOME_TITLE;
	}

	public void setHOME_TITLE(String hOME_TITLE) {
		this.HOME_TITLE = hOME_TITLE;
	}

	public String getHOME_LOGO() {
		return HOME_LOGO;
	}

	public void setHOME_LOGO(String hOME_LOGO) {
		this.HOME_LOGO = hOME_LOGO;
	}

	public HomeBody getHOME_BODY() {
		return HOME_BODY;
	}

	public void setHOME_BODY(HomeBody hOME_BODY) {
		this.HOME_BODY = hOME_BODY;
	}

	public String getHOME_PUBLISH_BY() {
		return HOME_PUBLISH_BY;
	}

	public void setHOME_PUBLISH_BY(String hOME_PUBLISH_BY) {
		this.HOME_PUBLISH_BY = hOME_PUBLISH_BY;
	}

	public String getHOME_PUBLISH_DATE() {
		return HOME_PUBLISH_DATE;
	}

	public void setHOME_PUBLISH_DATE(String hOME_PUBLISH_DATE) {
		this.HOME_PUBLISH_DATE = hOME_PUBLISH_DATE;
	}

	public String getHOME_PUBLISH_STATUS() {
		return HOME_PUBLISH_STATUS;
	}

	public void setHOME_PUBLISH_STATUS(String hOME_PUBLISH_STATUS) {
		this.HOME_PUBLISH_STATUS = hOME_PUBLISH_STATUS;
	}

	public String getCREATE_DATE() {
		return CREATE_DATE;
	}

	public void setCREATE_DATE(String cREATE_DATE) {
		this.CREATE_DATE = cREATE_DATE;
	}

	public String getMODIFIED_BY() {
		return MODIFIED_BY;
	}

	public void setMODIFIED_BY(String mODIFIED_BY) {
		this.MODIFIED_BY = mODIFIED_BY;
	}

	public String getMODIFIED_AT() {
		return MODIFIED_AT;
	}

	public void setMODIFIED_AT(String mODIFIED_AT) {
		this.MODIFIED_AT = mODIFIED_AT;
	}

	/**
	 * This is a package-private, non-static inner class. Each instance keeps a reference to its
	 * enclosing UiConfigModel, so one can only be created through an outer instance, and
	 * serializing it also writes that outer object. ADVERTISE and COLUMN are declared after their
	 * accessors but act like the other fields.
	 */
	class HomeBody implements Serializable {

		private String THEME;
		private List<HMenuItem> BANNER;
		private List<HMenuItem> CHANNEL;

		public String getTHEME() {
			return THEME;
		}

		public void setTHEME(String tHEME) {
			this.THEME = tHEME;
		}

		public List<HMenuItem> getBANNER() {
			return BANNER;
		}

		public void setBANNER(List<HMenuItem> bANNER) {
			this.BANNER = bANNER;
		}

		public List<HMenuItem> getCHANNEL() {
			return CHANNEL;
		}

		public void setCHANNEL(List<HMenuItem> cHANNEL) {
			this.CHANNEL = cHANNEL;
		}

		public List<HMenuItem> getADVERTISE() {
			return ADVERTISE;
		}

		public void setADVERTISE(List<HMenuItem> aDVERTISE) {
			this.ADVERTISE = aDVERTISE;
		}

		private List<HMenuItem> ADVERTISE;

		public List<HColumn> getCOLUMN() {
			return COLUMN;
		}

		public void setCOLUMN(List<HColumn> cOLUMN) {
			this.COLUMN = cOLUMN;
		}

		private List<HColumn> COLUMN;

	}

	/**
	 * This class is public but non-static, so an instance also needs an enclosing UiConfigModel.
	 * SHOW_TYPE is free text, and nothing here restricts its values.
	 */
	public class HColumn implements Serializable {
		String TITLE;
		String SHOW_TYPE;
		List<HMenuItem> CONTENT;

		public String getTITLE() {
			return TITLE;
		}

		public void setTITLE(String tITLE) {
			this.TITLE = tITLE;
		}

		public String getSHOW_TYPE() {
			return SHOW_TYPE;
		}

		public void setSHOW_TYPE(String sHOW_TYPE) {
			this.SHOW_TYPE = sHOW_TYPE;
		}

		public List<HMenuItem> getCONTENT() {
			return CONTENT;
		}

		public void setCONTENT(List<HMenuItem> cONTENT) {
			this.CONTENT = cONTENT;
		}
	}

	/**
	 * One entry type serves banners, channels, advertisements and column contents alike. PER_LEVEL
	 * is stored as text and is not checked here.
	 */
	public class HMenuItem implements Serializable {
		String TITLE; // 标题
		String IMAGE; // 首页图片
		String PER_LEVEL;
		/**
		 * Holds null when no action has been set.
		 */
		HAction ACTION;

		public String getTITLE() {
			return TITLE;
		}

		public void setTITLE(String tITLE) {
			this.TITLE = tITLE;
		}

		public String getIMAGE() {
			return IMAGE;
		}

		public void setIMAGE(String iMAGE) {
			this.IMAGE = iMAGE;
		}

		public String getPER_LEVEL() {
			return PER_LEVEL;
		}

		public void setPER_LEVEL(String pER_LEVEL) {
			this.PER_LEVEL = pER_LEVEL;
		}

		public HAction getACTION() {
			return ACTION;
		}

		public void setACTION(HAction aCTION) {
			this.ACTION = aCTION;
		}

	}

	/**
	 * Stores the type and value as given. Nothing here interprets TYPE or checks VALUE against it.
	 */
	public class HAction implements Serializable {
		String TYPE; // 动作类型
		String VALUE; // 值value

		public String getTYPE() {
			return TYPE;
		}

		public void setTYPE(String tYPE) {
			this.TYPE = tYPE;
		}

		public String getVALUE() {
			return VALUE;
		}

		public void setVALUE(String vALUE) {
			this.VALUE = vALUE;
		}
	}

}
