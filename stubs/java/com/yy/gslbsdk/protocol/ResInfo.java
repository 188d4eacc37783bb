// Stand-in for the YY GSLB SDK's parsed server answer: its "refresh" instruction, one map per host
// with "dm" (the domain) and "ut" (its update time in seconds).
package com.yy.gslbsdk.protocol;

import java.util.List;
import java.util.Map;

public class ResInfo {

    public List<Map<String, String>> listRefresh;
}
