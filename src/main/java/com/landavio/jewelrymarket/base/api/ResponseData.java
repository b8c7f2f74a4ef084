package com.landavio.jewelrymarket.base.api;

/**
 * A server reply: {"head":{"resCode":int,"message":String},"body":{...}|null}.
 */
public class ResponseData<B extends ResponseData.ResponseBody> {

    public Head head;

    public B body;

    public static class Head {
        /**
         * 0 is success.
         */
        public int resCode;
        public String message;
    }

    /**
     * Base of every reply body. It declares no field, so no subclass field clashes with it.
     */
    public static class ResponseBody {
    }
}
