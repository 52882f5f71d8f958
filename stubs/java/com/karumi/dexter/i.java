// Stand-in for Dexter's MultiplePermissionsReport (obfuscated).
package com.karumi.dexter;

public class i {
}
