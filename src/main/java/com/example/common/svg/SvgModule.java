package com.example.common.svg;

import com.bumptech.glide.module.AppGlideModule;

/**
 * Adds nothing to AppGlideModule, so all behaviour comes from the base class.
 */
public class SvgModule extends AppGlideModule {
}
