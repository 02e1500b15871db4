/*
 * Single query telling whether the user agreed to the privacy terms.
 */
package com.common.route.privacy;

public interface PrivacyProvider {
    boolean isAgreePrivacy();
}
