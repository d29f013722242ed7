/*
 * Holds one level's entrance banner image, filled from JSON by name.
 */
package com.ixvera.linjiavoice.modle;

/** The entrance banner art of one user level. */
public class LevelIcon {
    public String approach_icon;

    public String getApproach_icon() { return approach_icon; }
}
