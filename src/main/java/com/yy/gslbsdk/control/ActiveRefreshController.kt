/*
 * Decides which cached host names a server order asks to re-resolve, and starts that resolution in
 * the background. refreshHostCache reads the order's refresh list. It keeps each entry whose dm is
 * already cached under the current network tag and whose ut, scaled by 1000, is newer than the
 * cached update time. The surviving names go to DnsResolveFlow as a single task on ThreadPoolMgr.
 */
package com.yy.gslbsdk.control

import com.yy.gslbsdk.cache.DataCacheMgr
import com.yy.gslbsdk.flow.DnsResolveFlow
import com.yy.gslbsdk.protocol.ResInfo
import com.yy.gslbsdk.thread.ThreadInfo
import com.yy.gslbsdk.thread.ThreadPoolMgr

/**
 * 主动刷新控制器
 * 根据服务器指令刷新域名缓存
 */
object ActiveRefreshController {

    /**
     * 刷新域名缓存
     * 如果服务器指令中的域名在本地缓存中存在,并且服务器指令中的ut大于本地缓存的ut,
     * 则异步进行解析刷新缓存中的IP
     *
     * @param orderInfo 服务器指令
     */
    fun refreshHostCache(orderInfo: ResInfo?) {
        
        if (null == orderInfo) {
            return
        }
        
        val serverHosts = orderInfo.listRefresh
        
        if (null == serverHosts || serverHosts.isEmpty()) {
            return
        }
        
        val netStatusInfo = DataCacheMgr.INSTANCE.cachedNetStatusInfo
        // The network tag picks which cache partition is checked, and it also becomes part of the
        // thread tag below.
        val netTag = netStatusInfo.getNetTag()
        val tmpRefreshHosts = ArrayList<String>()
        
        // 遍历服务器指令中的域名,判断是否需要刷新
        for (host in serverHosts) {
            
            if (null == host || host.isEmpty()) {
                continue
            }
            
            val dm = host["dm"]
            if (null == dm) {
                continue
            }
            
            val utStr = host["ut"] ?: "0"
            // A missing or non-numeric ut becomes 0 and is skipped below. For example, "abc" gives
            // 0, while "1700" gives 1700000.
            val ut = (utStr.toLongOrNull() ?: 0L) * 1000L
            
            if (0L == ut) {
                continue
            }
            
            // 本地缓存中不存在的域名不刷新
            val cachedHost = DataCacheMgr.INSTANCE.getHostResult(netTag, dm)
            if (null == cachedHost) {
                continue
            }
            
            // 取本地ut和服务器ut的最大值,确保使用最新的刷新时间
            val localUt = cachedHost.getUpdateTime()
            // Example: a local value of 5000 and a server value of 6000 give finalUt 6000, so dm
            // is refreshed. A server value of 5000 or 4000 gives 5000, which equals local, so the
            // host is skipped.
            val finalUt = Math.max(localUt, ut)
            
            // 如果最终ut仍然等于本地ut,说明服务器ut小于等于本地ut,不需要刷新
            if (localUt == finalUt) {
                continue
            }
            
            tmpRefreshHosts.add(dm)
        }
        
        if (tmpRefreshHosts.isEmpty()) {
            return
        }
        
        // For example, hosts a and b on tag T give the thread tag Refresh-T-a|b.
        val threadTag = "Refresh-$netTag-${tmpRefreshHosts.joinToString("|")}"
        val threadInfo = ThreadInfo(threadTag)
        threadInfo.setThreadMainOper {
            val flow = DnsResolveFlow.getInstance()
            flow.resolveHosts(tmpRefreshHosts.toTypedArray(), "")
        }
        
        // The method returns right after queueing, and resolution happens later on a pool thread.
        ThreadPoolMgr.getInstance().addTask(threadInfo)
    }
}
