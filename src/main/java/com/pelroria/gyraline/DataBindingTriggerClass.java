package com.pelroria.gyraline;

/**
 * Empty marker class used by data binding code generation.
 */
public class DataBindingTriggerClass {}
