/*
 * Carries a user's name and phone number in masked form, as strings that this class stores and
 * prints without altering. The toString method skips whichever field is null, so with only the
 * phone set the result reads "UserInfo [maskedPhone=...]".
 */
package com.zenbevex.cloudcertapi.response.property;

public class UserInfo {
	private String maskedName;
	private String maskedPhone;

	public UserInfo() {
	}

	public String getMaskedName() {
		return maskedName;
	}

	public String getMaskedPhone() {
		return maskedPhone;
	}

	public void setMaskedName(String maskedName) {
		this.maskedName = maskedName;
	}

	public void setMaskedPhone(String maskedPhone) {
		this.maskedPhone = maskedPhone;
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("UserInfo [");
		if (maskedName != null) {
			builder.append("maskedName=");
			builder.append(maskedName);
			builder.append(", ");
		}
		if (maskedPhone != null) {
			builder.append("maskedPhone=");
			builder.append(maskedPhone);
		}
		builder.append("]");
		return builder.toString();
	}
}
