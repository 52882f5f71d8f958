// Stand-in for Volley's AuthFailureError.
package com.android.volley;

public class AuthFailureError extends VolleyError {
}
