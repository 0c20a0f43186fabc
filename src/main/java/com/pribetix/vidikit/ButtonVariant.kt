package com.pribetix.vidikit

/** Colour variant of the design-kit button; the button stores and reads it as an ordinal. */
enum class ButtonVariant {
    PRIMARY,
}
