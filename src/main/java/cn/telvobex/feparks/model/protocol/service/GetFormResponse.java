/*
 * Carries a form description as a Response. It holds identifying codes and ids, submit and
 * workflow URLs, a list of FormViewVO columns, a comment text and time, and a list of attachments,
 * each with an id, name and url. Apart from toString and the nested attachment class, every member
 * is a plain get or set. The object does no validation or derivation of its own.
 */
package cn.telvobex.feparks.model.protocol.service;

import cn.telvobex.feparks.model.vo.FormViewVO;
import cn.telvobex.support.http.base.Response;

import java.io.Serializable;
import java.util.List;

public class GetFormResponse extends Response {

    private String functionCode;
    private String titleColumn;
    private String titleColumnValue;
    private String faceId;
    /**
     * Stored as received; nothing in this class joins it to a host or checks its form.
     */
    private String submitURL;
    private String tblName;
    private String publishFaceId;
    private String parkCode;
    private String cmtContent;
    private String cmtTime;
    private String workflowUrl;
    /**
     * The getter and setter hand over this very list, not a copy, so changes the caller makes to
     * it show up in the response.
     */
    private List<FormViewVO> columns;
    /**
     * No default list is created, so it stays null until something sets it, and getAttachmentList
     * returns whatever is stored.
     */
    private List<AttachmentListBean> attachmentList;

    public List<AttachmentListBean> getAttachmentList() {
        return attachmentList;
    }

    public String getCmtContent() {
        return cmtContent;
    }

    public String getCmtTime() {
        return cmtTime;
    }

    public List<FormViewVO> getColumns() {
        return columns;
    }

    public String getFaceId() {
        return faceId;
    }

    public String getFunctionCode() {
        return functionCode;
    }

    public String getParkCode() {
        return parkCode;
    }

    public String getPublishFaceId() {
        return publishFaceId;
    }

    public String getSubmitURL() {
        return submitURL;
    }

    public String getTblName() {
        return tblName;
    }

    public String getTitleColumn() {
        return titleColumn;
    }

    public String getTitleColumnValue() {
        return titleColumnValue;
    }

    public String getWorkflowUrl() {
        return workflowUrl;
    }

    public void setAttachmentList(List<AttachmentListBean> attachmentList) {
        this.attachmentList = attachmentList;
    }

    public void setCmtContent(String cmtContent) {
        this.cmtContent = cmtContent;
    }

    public void setCmtTime(String cmtTime) {
        this.cmtTime = cmtTime;
    }

    public void setColumns(List<FormViewVO> columns) {
        this.columns = columns;
    }

    public void setFaceId(String faceId) {
        this.faceId = faceId;
    }

    public void setFunctionCode(String functionCode) {
        this.functionCode = functionCode;
    }

    public void setParkCode(String parkCode) {
        this.parkCode = parkCode;
    }

    public void setPublishFaceId(String publishFaceId) {
        this.publishFaceId = publishFaceId;
    }

    public void setSubmitURL(String submitURL) {
        this.submitURL = submitURL;
    }

    public void setTblName(String tblName) {
        this.tblName = tblName;
    }

    public void setTitleColumn(String titleColumn) {
        this.titleColumn = titleColumn;
    }

    public void setTitleColumnValue(String titleColumnValue) {
        this.titleColumnValue = titleColumnValue;
    }

    public void setWorkflowUrl(String workflowUrl) {
        this.workflowUrl = workflowUrl;
    }

    @Override
    public String toString() {
        return "GetFormResponse{" +
                "functionCode='" + functionCode + '\'' +
                ", titleColumn='" + titleColumn + '\'' +
                ", titleColumnValue='" + titleColumnValue + '\'' +
                ", faceId='" + faceId + '\'' +
                ", submitURL='" + submitURL + '\'' +
                ", tblName='" + tblName + '\'' +
                ", publishFaceId='" + publishFaceId + '\'' +
                ", parkCode='" + parkCode + '\'' +
                ", columns=" + columns +
                ", cmtContent='" + cmtContent + '\'' +
                ", cmtTime='" + cmtTime + '\'' +
                ", workflowUrl='" + workflowUrl + '\'' +
                '}';
    }

    /**
     * Static, so it can be created without an outer GetFormResponse. It is Serializable, so a
     * single attachment entry can be written with Java serialization or put into an Intent extra.
     */
    public static class AttachmentListBean implements Serializable{
        private String id;
        private String name;
        /**
         * Kept as plain text; nothing here checks that it is a well-formed address.
         */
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

        public void setId(String id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
