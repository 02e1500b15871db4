/*
 * Checked exception whose only content is the given message text.
 */
package com.adv.ortb.video.parser.exception;

public class AdException extends Exception {
    public AdException(String message) {
        super(message);
    }
}
