package com.pribetix.vidikit

/** Size of a design-kit component; the button stores and reads it as an ordinal. */
enum class ComponentSize {
    M,
}
