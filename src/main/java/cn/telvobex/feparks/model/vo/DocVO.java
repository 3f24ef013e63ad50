/*
 * Mutable holder for a downloadable document's id, name and url; every field has a plain getter
 * and setter, and no value is checked or changed on the way in or out.
 */
package cn.telvobex.feparks.model.vo;

/** A downloadable document. */
public class DocVO {

    private String id;
    private String name;
    private String url;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
