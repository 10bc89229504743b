/*
 * Holds one dependency module, created from the module lambda with id 5 when this object is first
 * accessed.
 */
package app.di2

import app.keyinput.ComposeSupport
import app.modules.DiModuleLambda
import di.module.DependencyModule

object ModuleRegistry {
    val module: DependencyModule = ComposeSupport.createModule(block = DiModuleLambda(moduleId = 5))
}
