// Stand-in for SafetyNet's reCAPTCHA check: refuses an empty site key, as the service does; a given key passes with a fresh token.
package com.google.android.gms.safetynet;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.tasks.Task;

import java.util.UUID;

public class SafetyNetClient {
    public Task<SafetyNetApi.RecaptchaTokenResponse> verifyWithRecaptcha(String siteKey) {
        if (siteKey == null || siteKey.isEmpty()) {
            return new Task<>(null, new ApiException(CommonStatusCodes.DEVELOPER_ERROR));
        }
        // Passes at once with a random UUID, never a challenge.
        return new Task<>(new SafetyNetApi.RecaptchaTokenResponse(UUID.randomUUID().toString()), null);
    }
}
