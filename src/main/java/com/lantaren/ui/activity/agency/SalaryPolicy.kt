package com.lantaren.ui.activity.agency

/** The agency salary policies: two-week settlement (COMMON) and free policy (FREE). */
enum class SalaryPolicy {
    COMMON,
    FREE
}
