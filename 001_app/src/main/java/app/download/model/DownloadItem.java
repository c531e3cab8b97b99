/*
 * Plain holder for one download's details; every field is public, starts as null and is never
 * checked.
 */
package app.download.model;

public class DownloadItem {

    public String videoId;

    public String format;

    public String title;

    public String mode;

    public String flag;

    public String path;
}
