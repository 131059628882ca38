/*
 * Serializable record for one essay, with six String fields that can be read or written directly
 * or through matching getters and setters.
 */
package app.essay.model;

import java.io.Serializable;

/**
 * Serializable lets Java serialization write and read a whole instance, and every field is a
 * String, so no field needs extra handling.
 */
public class Essay implements Serializable {
	public String biaoti;
	public String fenlei;
	public String zishu;
	/**
	 * All values, including zishu, stay as text, so callers must convert any numeric content
	 * themselves.
	 */
	public String zuowen;
	public String nianji;
	public String content;

	public String getBiaoti() {
		return biaoti;
	}

	public void setBiaoti(String biaoti) {
		this.biaoti = biaoti;
	}

	public String getFenlei() {
		return fenlei;
	}

	public void setFenlei(String fenlei) {
		this.fenlei = fenlei;
	}

	public String getZishu() {
		return zishu;
	}

	public void setZishu(String zishu) {
		this.zishu = zishu;
	}

	public String getZuowen() {
		return zuowen;
	}

	public void setZuowen(String zuowen) {
		this.zuowen = zuowen;
	}

	public String getNianji() {
		return nianji;
	}

	public void setNianji(String nianji) {
		this.nianji = nianji;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}
}
