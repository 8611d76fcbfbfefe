/*
 * Describes the server's answer to an update check: current and latest version, whether an update
 * exists or is forced, the download location, release notes and the package checksum.
 */
package com.quadelin.bdd.mine.api.bean;

import java.io.Serializable;

/**
 * SettingsActivity reads only hasNew itself and hands the whole bean to UpdateManager, which uses
 * the remaining fields.
 */
public class UpdateBean implements Serializable {

    /**
     * 当前版本
     */
    public String currentVersion;

    /**
     * 最新版本
     */
    public String latestVersion;

    /**
     * 是否强制更新
     */
    public boolean force;

    /**
     * 有新版
     */
    public boolean hasNew;

    /**
     * 下载地址
     */
    public String downloadUrl;

    /**
     * 更新文档
     */
    public String updateDetail;

    /**
     * 安装包MD5值
     */
    public String packageMd5;

    public String getCurrentVersion() {
        return currentVersion;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getLatestVersion() {
        return latestVersion;
    }

    public String getPackageMd5() {
        return packageMd5;
    }

    public String getUpdateDetail() {
        return updateDetail;
    }

    public boolean isForce() {
        return force;
    }

    /**
     * Follows the JavaBean is-prefix for the boolean hasNew, which yields the name isHasNew that
     * callers use.
     */
    public boolean isHasNew() {
        return hasNew;
    }

    public void setCurrentVersion(String currentVersion) {
        this.currentVersion = currentVersion;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public void setForce(boolean force) {
        this.force = force;
    }

    public void setHasNew(boolean hasNew) {
        this.hasNew = hasNew;
    }

    public void setLatestVersion(String latestVersion) {
        this.latestVersion = latestVersion;
    }

    public void setPackageMd5(String packageMd5) {
        this.packageMd5 = packageMd5;
    }

    public void setUpdateDetail(String updateDetail) {
        this.updateDetail = updateDetail;
    }
}
