package kr.co.evbeno.dgbb.onepass;

import com.google.gson.GsonBuilder;
import com.google.gson.annotations.Expose;

import java.lang.reflect.Modifier;

/**
 * Gson의 Wrapper class를 제공함
 */
public class Gson {
    /**
     * serialize와 deserialize를 수행하는 instance
     */
	@Expose
	public static final com.google.gson.Gson gson = new GsonBuilder()
		.excludeFieldsWithModifiers(Modifier.FINAL | Modifier.TRANSIENT)
		.disableHtmlEscaping() // prevent html escape
		.create();
}
