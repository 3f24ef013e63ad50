/*
 * Read-only holder of one attachment's id, name and url; it has no setters, and
 * AttachmentListFragment copies its values into DocVO rows.
 */
package cn.telvobex.support.download.bean;

import java.io.Serializable;

/** A file attached to a news item or message. Serializable, as lists of it travel in Intents. */
public class Attachment implements Serializable {

    private String id;
    private String name;
    private String url;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }
}
