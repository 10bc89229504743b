package app.di

import app.modules.DiModuleLambda
import org.koin.dsl.module

/**
 * Koin module whose declarations are supplied by [DiModuleLambda].
 */
internal val appModule = module(moduleDeclaration = DiModuleLambda(4))
