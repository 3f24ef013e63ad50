/*
 * Builds one multipart upload from a form request: every entry of its value map becomes a text
 * field, then every attachment becomes a file part. The upload is started with a listener that
 * passes the outcome on to the caller's handler.
 */
package cn.telvobex.feparks.function.service.form.utils;

import java.io.File;
import java.util.Map;

import cn.telvobex.feparks.model.protocol.service.SaveFormRequest;
import cn.telvobex.support.http.base.Response;
import cn.telvobex.support.http.multipart.HttpMultipartUpload;

/** Posts a form record to its submitURL as a multipart form: the values as fields, then the files. */
public class FormSubmitter {

    /** The running upload, for cancel(). */
    public static HttpMultipartUpload submit(SaveFormRequest request, Map<String, File> attachments,
                                             final FormAttachmentUploadHandler handler) {
        HttpMultipartUpload upload = new HttpMultipartUpload(request.getSubmitURL());
        for (Map.Entry<String, Object> value : request.getValueMap().entrySet()) {
            // Each value is sent as its String.valueOf text, so 12 becomes "12". A null value is
            // passed on as null, not as the text "null".
            upload.addField(value.getKey(), value.getValue() == null ? null : String.valueOf(value.getValue()));
        }
        // attachments must not be null. An empty map sends the fields only.
        for (Map.Entry<String, File> file : attachments.entrySet()) {
            upload.addFile(file.getKey(), file.getValue());
        }
        return upload.start(new HttpMultipartUpload.Listener() {
            @Override
            public void onSuccess(Response response) {
                handler.onSuccess(response);
            }

            @Override
            public void onFailure(String code, String message) {
                // The handler's first argument joins the code and the message with a space, so
                // "500" and "busy" give "500 busy". The second argument is the message alone.
                handler.onFailure(code + " " + message, message);
            }
        });
    }
}
