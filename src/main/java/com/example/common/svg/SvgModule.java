package com.example.common.svg;

import module.BaseModule;

/**
 * Adds nothing to BaseModule, so all behaviour comes from the base class.
 */
public class SvgModule extends BaseModule {
}
