package alretia

import app.alretia.SplitAppsManager

// The screen's repository is the split apps manager.
typealias SplitAppsRepository = SplitAppsManager

/**
 * These are thin suspend wrappers over the manager's loadSplitMode and saveSplitMode.
 */
suspend fun SplitAppsRepository.SplitPolicyLoader(): SplitPolicy = loadSplitMode()

suspend fun SplitAppsRepository.SplitPolicyUpdater(policy: SplitPolicy) {
    saveSplitMode(policy)
}
