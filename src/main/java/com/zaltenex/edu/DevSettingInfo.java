/*
 * Gathers device and process metrics by reading Linux proc and sys files, running top, and
 * querying Android Build, Settings and Wi-Fi APIs. Every method is static, keeps no state, and
 * opens and closes its own file or process. Most read failures are caught: the numeric readers
 * then return 0 or zeros, and the string readers return an empty string or "0.0", so callers
 * should treat those values as unknown.
 */
package com.zaltenex.edu;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;

import com.zaltenex.ghost.app.App;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DevSettingInfo {

    /**
     * Reads the number of CPU cores from
     * {@code /sys/devices/system/cpu}.
     *
     * @return Number of CPU cores in the phone.
     */
    public static int getCpuCoreCount() {
        // API 10 及以下按单核处理
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.GINGERBREAD_MR1) {
            return 1;
        }

        // listFiles returns null if the directory cannot be listed; that NullPointerException,
        // like a SecurityException, falls back to one core.
        int cores;
        try {
            cores = new File("/sys/devices/system/cpu/").listFiles(cpuDirFilter).length;
        } catch (SecurityException se) {
            cores = 1;
        } catch (NullPointerException npe) {
            cores = 1;
        }

        return cores;
    }

    /**
     * FileFilter to only get "cpu[0-9]+" files.
     */
    private static final FileFilter cpuDirFilter = new FileFilter() {
        // Accepts names made of "cpu" followed only by digits, such as cpu0 or cpu12, and rejects
        // siblings such as cpufreq or cpuidle at the first non-digit.
        public boolean accept(File pathname) {
            String path = pathname.getName();
            if (path.startsWith("cpu")) {
                for (int i = 3; i < path.length(); ++i) {
                    if (path.charAt(i) < '0' || path.charAt(i) > '9') {
                        return false;
                    }
                }
                return true;
            }
            return false;
        }
    };

    /**
     * 返回全设备的总CPU时间
     * @return
     */
    public static long getSystemCpuTime() {
        BufferedReader br;
        String[] cpuInfos = null;
        try {
            br = new BufferedReader(new InputStreamReader(new FileInputStream("/proc/stat")), 1000);
            String load = br.readLine();
            br.close();
            // The first line of /proc/stat starts with "cpu" and two spaces, so splitting on one
            // space leaves an empty token at index 1 and the aggregate counters start at index 2;
            // the sum of indices 2 to 8 includes idle time, so it grows with wall time across all
            // cores.
            cpuInfos = load.split(" ");
        } catch (IOException e) {
            return 0;
        }

        return Long.parseLong(cpuInfos[2]) + Long.parseLong(cpuInfos[3]) + Long.parseLong(cpuInfos[4])
                + Long.parseLong(cpuInfos[6]) + Long.parseLong(cpuInfos[5]) + Long.parseLong(cpuInfos[7])
                + Long.parseLong(cpuInfos[8]);
    }

    /**
     * 返回App进程运行的CPU时间
     * @return
     */
    public static long getProcessCpuTime() {
        BufferedReader br;
        String[] cpuInfos = null;
        try {
            br = new BufferedReader(new InputStreamReader(new FileInputStream(
                    "/proc/" + android.os.Process.myPid() + "/stat")), 1000);
            String load = br.readLine();
            br.close();
            // Zero-based fields 13 to 16 of /proc/<pid>/stat are the user and system times of the
            // process and of its waited-for children, in the same clock ticks as getSystemCpuTime,
            // so the two can be compared.
            cpuInfos = load.split(" ");
        } catch (IOException ex) {
            ex.printStackTrace();
            return 0;
        }

        return (Long.parseLong(cpuInfos[13]) + Long.parseLong(cpuInfos[14]) + Long.parseLong(cpuInfos[15]) + Long
                .parseLong(cpuInfos[16]));
    }

    /**
     * 返回App进程占用内存 VmRss
     * @return
     */
    public static String getProcessRss() {
        BufferedReader br;
        String msg = "";
        try {
            br = new BufferedReader(new InputStreamReader(new FileInputStream(
                    "/proc/" + android.os.Process.myPid() + "/status")), 1000);

            String strLine;
            String key;
            while ((strLine = br.readLine()) != null) {
                // Spaces are removed and the line is split on colons, spaces, k and K: "VmRSS:"
                // then a tab, spaces and "51200 kB" splits into "VmRSS", tab plus "51200", and
                // "B"; the tab is stripped on return, leaving "51200" in kB. If no VmRSS line
                // exists, the result is empty.
                String[] rs = strLine.replace(" ", "").split("[: k K]");
                msg = "";
                key = rs[0];
                if (key.equals("VmRSS")) {
                    msg = rs[1];
                    break;
                }
            }
            br.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return msg.replaceAll("\t", "");
    }

    /**
     * 返回CPU支持的abi
     *
     * @return
     */
    public static String getCpuAbi() {
        return Build.CPU_ABI;
    }

    /**
     * 返回 [appCpuUsage, systemCpuUsage]
     */
    @SuppressWarnings("resource")
    public static float[] getCpuUsage() {
        int pid = android.os.Process.myPid();
        String result = "";
        String pidPs = "";
        float rate = 0;
        float systemCpuUsage = 0;
        try {
            String pidText = "" + pid;
            String[] cmd = new String[] {
                    "/system/bin/top",
                    "-n", "1"
            };
            ProcessBuilder pb = new ProcessBuilder(cmd);
            java.lang.Process process = pb.start();
            InputStream in = process.getInputStream();
            BufferedReader reader = new BufferedReader(new InputStreamReader(in));
            while ((result = reader.readLine()) != null) {
                // Keeps the first top line whose first whitespace-separated column equals this
                // process id; if none matches, both results stay 0.
                if (!result.trim().split("\\s+")[0].equals(pidText)) {
                    continue;
                }
                pidPs = result;
                break;
            }
            in.close();
            reader.close();
            if (pidPs == null || pidPs.equals("")) {
                return new float[] {
                        rate, systemCpuUsage
                };
            }
            String trimmed = pidPs.trim();
            Pattern p = Pattern.compile("\\s+");
            Matcher m = p.matcher(trimmed);
            String returnPs = m.replaceAll(" ");
            // Runs of whitespace are collapsed to single spaces so columns can be indexed from the
            // end: fourth from last is read as the app percentage and third from last as the
            // system value.
            String[] columns = returnPs.split(" ");
            // 从top结果中拿到App的CPU占用百分比
            // 相对于单个核的占比，非芯片的整体占比
            rate = Float.parseFloat(columns[columns.length - 4]);
            // The top percentage is relative to one core, so dividing by the core count gives the
            // share of the whole chip; for example, 200 on 8 cores becomes 25.
            int core = getCpuCoreCount();
            if (core > 0) {
                rate /= core;
            }
            // A failure after rate is parsed lands in the empty catch and returns that rate with
            // systemCpuUsage still 0.
            systemCpuUsage = Float.parseFloat(columns[columns.length - 3]);
        } catch (Exception e) {
        }
        return new float[] {
                rate, systemCpuUsage
        };
    }


    /**
     * 返回设备型号
     * @return
     */
    public static String getDeviceModel() {
        return android.os.Build.MODEL;
    }

    /**
     * 返回 操作系统版本号
     *
     * @return
     */
    public static String getOsVersion() {
        return android.os.Build.VERSION.RELEASE;
    }

    /**
     * 获取phoneID(不推荐)
     *
     * @return Android_id
     *
     * */
    public static String getAndroidId() {
       String id = "";
        try {
            // Returns an empty string when the lookup throws, and whatever the resolver returns
            // otherwise.
            id = Settings.System.getString(App.getContext().getContentResolver(),
                    Settings.Secure.ANDROID_ID);
        } catch (Exception e) {

        }
       return id;
    }




    /**
     *
     * @return 空闲内存加缓存: GB
     */
    public static float  getFreeMemoryMb() {
        String memInfoPath = "/proc/meminfo";// 系统内存信息文件
        String line;
        float freeMem = 0;
        float cache = 0;
        int done = 0;
        try {
            FileReader fr = new FileReader(memInfoPath);
            BufferedReader reader = new BufferedReader(fr, 2048);
           String memFree = "";
            String cached = "";
            // Stops after two matching lines; each match keeps the text from the key to the end of
            // the line.
            while ((line = reader.readLine()) != null) {
                if (line.contains("MemFree:")) {
                    memFree = line.substring(line.indexOf("MemFree:"));
                    done++;
                }
                if (line.contains("Cached:")) {
                    cached = line.substring(line.indexOf("Cached:"));
                    done++;
                }

                if (done == 2) break;
            }
            reader.close();

            Matcher memFreeMatcher = Pattern.compile("^[0-9]+$").matcher(memFree.replaceAll("\\D+", ""));
            Matcher cachedMatcher = Pattern.compile("^[0-9]+$").matcher(cached.replaceAll("\\D+", ""));

            // Non-digits are stripped and the kB digits parsed, so dividing by 1024 twice gives GB
            // despite the Mb name: 1048576 kB free plus 524288 kB cached returns 1.5. A missing
            // key counts as 0.
            freeMem = memFreeMatcher.find() ? Integer.parseInt(memFree.replaceAll("\\D+", "")) : 0;
            cache = cachedMatcher.find() ? Integer.parseInt(cached.replaceAll("\\D+", "")) : 0;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return freeMem / 1024f / 1024f + cache / 1024f / 1024f;
    }


    /**
     *
     * @return 总内存: GB
     */
    //  getTotalMemory : 4G 6G
    public static String getTotalMemory() {
        String memInfoPath = "/proc/meminfo";// 系统内存信息文件
        String line;
        int totalMem = 0;
        try {
            FileReader fr = new FileReader(memInfoPath);
            BufferedReader reader = new BufferedReader(fr, 2048);
            String memTotal = "";
            while ((line = reader.readLine()) != null) {
                if(line.contains("MemTotal:")) {
                    memTotal = line.substring(line.indexOf("MemTotal:"));
                    break;
                }
            }

            reader.close();

            Matcher matcher = Pattern.compile("^[0-9]+$").matcher(memTotal.replaceAll("\\D+", ""));
            totalMem = matcher.find() ? Integer.parseInt(memTotal.replaceAll("\\D+", "")) : 0;
        } catch (IOException e) {
            e.printStackTrace();
        }

        double memGb = totalMem / 1024.0 / 1024.0;

        // Locale.ROOT forces a dot separator so parseDouble accepts the text, and parseDouble
        // ignores the pattern's trailing space; 5820000 kB is about 5.55 GB and comes back as
        // "5.6", while a read failure gives "0.0".
        DecimalFormat df = new DecimalFormat("0.0 ", DecimalFormatSymbols.getInstance(Locale.ROOT));//格式化小数
        String num = df.format(memGb);//返回的是String类型

        return String.valueOf(Double.parseDouble(num));
    }


    /**
     * 返回物理地址
     *
     * @return
     */
    public static String getMacAddress() {

        String macAddress = "";
        try {
            Context context = App.getContext().getApplicationContext();
            WifiManager wifiMan = (WifiManager) context.getSystemService(
                    Context.WIFI_SERVICE);

            // Returns an empty string when no connection info is available or any step throws;
            // otherwise returns whatever WifiInfo reports.
            WifiInfo wifiInfo = wifiMan.getConnectionInfo();
            if (wifiInfo != null) {
                macAddress = wifiInfo.getMacAddress();
            }
        } catch (Exception ex) {
        }

        return macAddress;
    }
}
