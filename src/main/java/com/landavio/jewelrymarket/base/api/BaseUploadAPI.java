package com.landavio.jewelrymarket.base.api;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.Map;

/**
 * Uploads one file: POSTs its bytes to Constans.UPLOAD_URL with the login token in the "token"
 * header. The reply carries the new resource's id as body.resID, and goes to the callbacks by the
 * same rules as BaseAPI.
 */
public abstract class BaseUploadAPI<T, R extends ResponseData> extends BaseAPI<T, RequestBody, R> {

    protected BaseUploadAPI(T reference) {
        super(reference);
    }

    protected abstract File getFile();

    @Override
    protected RequestBody getRequestBody() {
        return null;
    }

    @Override
    protected String getRequestType() {
        return null;
    }

    @Override
    Request<R> makeRequest() {
        final File file = getFile();
        final Map<String, String> headers = Collections.singletonMap("token", token());
        return new ApiRequest(Request.Method.POST, Constans.UPLOAD_URL) {
            @Override
            public Map<String, String> getHeaders() {
                return headers;
            }

            @Override
            public String getBodyContentType() {
                return "application/octet-stream";
            }

            /** Read on Volley's network thread; an unreadable file fails the request. */
            @Override
            public byte[] getBody() throws AuthFailureError {
                try {
                    return readFile(file);
                } catch (IOException e) {
                    throw new AuthFailureError(e.getMessage());
                }
            }
        };
    }

    private static byte[] readFile(File file) throws IOException {
        InputStream in = new FileInputStream(file);
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream((int) file.length());
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } finally {
            in.close();
        }
    }
}
