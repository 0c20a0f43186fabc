package com.pribetix.vidikit

/** Corner shape of a design-kit component; the button stores and reads it as an ordinal. */
enum class ComponentShape {
    SQUARE,
}
