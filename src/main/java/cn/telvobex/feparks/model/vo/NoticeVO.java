/*
 * A notice's id, title and url as read-only strings; ModuleRouter.openNotice resolves the url and
 * passes the id along.
 */
package cn.telvobex.feparks.model.vo;

/** A park notice as listed on the home page. */
public class NoticeVO {

    private String id;
    private String title;
    private String url;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
