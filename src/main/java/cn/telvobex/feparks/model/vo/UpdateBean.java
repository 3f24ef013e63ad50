/*
 * Holds the fields of an app-update description, on top of whatever BaseBean provides: several
 * URLs, version strings, a changelog and a nested BinaryBean with the file size. Every member is a
 * plain accessor; nothing here compares versions or chooses a URL.
 */
package cn.telvobex.feparks.model.vo;

import cn.telvobex.support.bean.BaseBean;

public class UpdateBean extends BaseBean {

    private String build;
    /**
     * installUrl and install_url are separate fields with separate accessors, so setting one
     * leaves the other untouched.
     */
    private String installUrl;
    private String install_url;
    private String update_url;
    private String name;
    private String version;
    private String changelog;
    private String versionShort;
    private BinaryBean binary;

    public BinaryBean getBinary() {
        return binary;
    }

    public String getBuild() {
        return build;
    }

    public String getChangelog() {
        return changelog;
    }

    public String getInstallUrl() {
        return installUrl;
    }

    public String getInstall_url() {
        return install_url;
    }

    public String getName() {
        return name;
    }

    public String getUpdate_url() {
        return update_url;
    }

    public String getVersion() {
        return version;
    }

    public String getVersionShort() {
        return versionShort;
    }

    public void setBinary(BinaryBean binary) {
        this.binary = binary;
    }

    public void setBuild(String build) {
        this.build = build;
    }

    public void setChangelog(String changelog) {
        this.changelog = changelog;
    }

    public void setInstallUrl(String installUrl) {
        this.installUrl = installUrl;
    }

    public void setInstall_url(String install_url) {
        this.install_url = install_url;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setUpdate_url(String update_url) {
        this.update_url = update_url;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setVersionShort(String versionShort) {
        this.versionShort = versionShort;
    }

    /**
     * A static nested class, so it holds no reference to an UpdateBean. fsize is an int, so it
     * cannot hold a size above Integer.MAX_VALUE.
     */
    public static class BinaryBean {

        private int fsize;

        public int getFsize() {
            return fsize;
        }

        public void setFsize(int fsize) {
            this.fsize = fsize;
        }
    }
}
