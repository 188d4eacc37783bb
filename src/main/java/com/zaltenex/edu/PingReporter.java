/*
 * Samples device and process health every 10 seconds on a Timer thread and sends it as a "ping"
 * MetricsEvent. reportMetrics gets memory, CPU, battery and LAN address figures from
 * DevSettingInfo and the platform. It keeps total memory, the LAN IP and the previous CPU times in
 * fields between ticks, so later ticks can compute deltas. start schedules the task, stop cancels
 * it and builds a fresh one, and destroy also drops the singleton so that getInstance creates a
 * new reporter.
 */
package com.zaltenex.edu;

import android.content.Context;
import android.os.BatteryManager;
import android.os.Build;
import android.util.Log;

import com.zaltenex.ghost.app.App;
import com.zaltenex.im.NetworkUtils;
import com.zaltenex.metrics.MetricsEvent;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PingReporter {

    private static PingReporter instance;
    private TimerTask timerTask;
    private Timer timer;
    private String lanIp;

    float totalMemoryGb = 0f;
    /**
     * Previous readings from the DevSettingInfo CPU time methods; both at 0 means there is no
     * baseline yet, so the first tick only records them.
     */
    private float lastSysCpuTime;
    private float lastAppCpuTime;
    private float sysCpuTime;
    private float appCpuTime;
    private float cpuUsage = 0;


    public PingReporter() {
        timerTask = new TimerTask() {
            @Override
            public void run() {
                reportMetrics();
            }
        };
    }


    private String findLanIp() {
        // Matches only IPv4 addresses in the private 10.x, 172.16–31.x and 192.168.x ranges; the
        // first matching address on any interface wins, and IPv6 or public addresses are skipped.
        final String regex = "(" +
                "^10\\.(\\d{1}|[1-9]\\d|1\\d{2}|2[0-4]\\d|25\\d)\\.(\\d{1}|[1-9]\\d|1\\d{2}|2[0-4]\\d|25\\d)\\.(\\d{1}|[1-9]\\d|1\\d{2}|2[0-4]\\d|25\\d)$" +
                ")|(" +
                "^172\\.(1[6-9]|2\\d|3[0-1])\\.(\\d{1}|[1-9]\\d|1\\d{2}|2[0-4]\\d|25\\d)\\.(\\d{1}|[1-9]\\d|1\\d{2}|2[0-4]\\d|25\\d)$" +
                ")|(" +
                "^192\\.168\\.(\\d{1}|[1-9]\\d|1\\d{2}|2[0-4]\\d|25\\d)\\.(\\d{1}|[1-9]\\d|1\\d{2}|2[0-4]\\d|25\\d)$" +
                ")";
        Pattern p = Pattern.compile(regex);
        Enumeration<NetworkInterface> niEnum = null;
        try {
            niEnum = NetworkInterface.getNetworkInterfaces();
        } catch (SocketException e) {
            e.printStackTrace();
        }
        if (niEnum == null) {
            return null;
        }
        while (niEnum.hasMoreElements()) {
            NetworkInterface ni = niEnum.nextElement();
            Enumeration<InetAddress> ipEnum = ni.getInetAddresses();
            while (ipEnum.hasMoreElements()) {
                InetAddress ip = ipEnum.nextElement();
                String address = ip.getHostAddress();
                Matcher m = p.matcher(address);
                if (m.matches()) {
                    return address;
                }
            }
        }
        return null;
    }

    public static PingReporter getInstance() {
        if (instance == null) {
            instance = new PingReporter();
        }
        return instance;
    }

    private void reportMetrics() {
        String res = DevSettingInfo.getProcessRss();
        long memUsed = 0;
        float freeMem = 0;
        float sysMemUsage = 0;
        float appMemUsage = 0;
        // Stays 50 below Lollipop or if the battery query throws.
        int batteryRemain = 50;
        try {
            memUsed = Long.parseLong(res);
            if (totalMemoryGb <= 0) {
                // Total memory is read once and cached; a failed parse leaves it at 0, so the next
                // tick retries.
                totalMemoryGb = Float.parseFloat(DevSettingInfo.getTotalMemory());
            }
            freeMem = DevSettingInfo.getFreeMemoryMb();
        } catch (Exception e) {
            Log.v("PingReporter", e.getMessage());
        }

        if (freeMem > 0 && totalMemoryGb > 0) {
            // With 4.0 GB total and 1.0 GB free plus cache this gives 75; an RSS of 409600 kB on
            // 4.0 GB gives 409600 / 4194304 × 100 ≈ 9.8 for the app.
            sysMemUsage = (1 - freeMem / totalMemoryGb) * 100;
        }
        if (memUsed > 0 && totalMemoryGb > 0) {
            appMemUsage = memUsed / (totalMemoryGb * 1024 * 1024) * 100;
        }


        // A null result is not cached, so the lookup repeats on each tick until an address is
        // found.
        if (lanIp == null) {
            lanIp = findLanIp();
        }

        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                BatteryManager bm = (BatteryManager) App.getContext().getSystemService(Context.BATTERY_SERVICE);
                batteryRemain = bm.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);
            }
        } catch (Exception e) {
            Log.v("PingReporter", e.getMessage());
        }


        // CPU usage
        if (lastSysCpuTime == 0 && lastAppCpuTime == 0) {
            // First tick: only the baseline is recorded, and cpuUsage stays at its previous value,
            // initially 0.
            lastSysCpuTime = DevSettingInfo.getSystemCpuTime();
            lastAppCpuTime = DevSettingInfo.getProcessCpuTime();
        } else if (lastSysCpuTime == 0) {
            // 直接使用系统的计算
            cpuUsage = DevSettingInfo.getCpuUsage()[0];
        } else {
            // Later ticks divide the app time delta by the system time delta: 30 app ticks out of
            // 1000 system ticks gives 3. The top fallback above runs only when the stored system
            // time is 0 but the app time is not.
            sysCpuTime = DevSettingInfo.getSystemCpuTime();
            appCpuTime = DevSettingInfo.getProcessCpuTime();
            if (sysCpuTime > 0 && lastSysCpuTime > 0) {
                cpuUsage = ((appCpuTime - lastAppCpuTime) * 100) /
                        (sysCpuTime - lastSysCpuTime);
            }
            lastSysCpuTime = sysCpuTime;
            lastAppCpuTime = appCpuTime;
        }

        //声明一个MetricsEvent
        MetricsEvent event = MetricsEvent.create();

        //设置所处模块功能
        event.setModule("ping");

        //自定义扩展字段
        event.putData("batterylevel", batteryRemain);
        event.putData("appmemoryusage", appMemUsage);
        event.putData("sysmemoryusage", sysMemUsage);
        // Both CPU fields carry the same app-derived value, truncated to an int.
        event.putData("syscpuusage", (int) cpuUsage);       // 以应用的为准
        event.putData("appcpuusage", (int) cpuUsage);

        event.putData("nettype", NetworkUtils.getNetworkType(App.getContext()).name());
        event.putData("lanip", lanIp);
        event.putData("fps", "60");

        event.send();
    }

    public void start() {
        if (timer == null) {
            timer = new Timer();
            // The first run comes 10 s after start and then repeats every 10 s; calling start
            // again while the timer exists does nothing.
            timer.schedule(timerTask, 10000, 10000);
        }
    }

    public void stop() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        timerTask.cancel();
        // A cancelled task cannot be scheduled again, so the next start runs a new one.
        timerTask = new TimerTask() {
            @Override
            public void run() {
                reportMetrics();
            }
        };
    }

    /**
     * After destroy, getInstance builds a new reporter instead of returning this one.
     */
    public void destroy() {
        stop();
        timer = null;
        timerTask = null;
        instance = null;
    }
}
