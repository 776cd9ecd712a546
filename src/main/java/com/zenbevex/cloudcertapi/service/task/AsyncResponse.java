package com.zenbevex.cloudcertapi.service.task;

/**
 * Receives the confirm code and pubkId of a finished register request on the main thread.
 */
public interface AsyncResponse {
	void processFinish(String code, String pubkId);
}
