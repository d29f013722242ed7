/*
 * One report reason, holding only its display title.
 */
package com.ixvera.linjiavoice.modle;

/** A report reason. */
public class ReportModel {
    public String title;

    public String getTitle() { return title; }
}
