/*
 * Reports one speaker's volume as a user id with a float level.
 */
package com.ixvera.linjiavoice.modle;

/** Event: user id is speaking at volume (0..~1.3). */
public class VolumeBean {
    public int id;
    public float volume;
}
