// Stand-in for a myTarget ad SDK banner (no ad is served).
package com.my.target;

public class r2 extends o {
}
