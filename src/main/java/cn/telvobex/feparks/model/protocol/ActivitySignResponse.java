package cn.telvobex.feparks.model.protocol;

import cn.telvobex.support.http.base.Response;

/**
 * Response with no fields of its own; all it carries comes from Response.
 */
public class ActivitySignResponse extends Response {


	public ActivitySignResponse() {
	}

}
