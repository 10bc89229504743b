#!/usr/bin/env bash
# Compiles and prints each compiler error once (Kotlin's, then javac's), with its path under
# src/main/java or stubs/sdk.
mvn -B -q compile 2>&1 | grep -E '/app-src/[^ ]*(\.kt: \(|\.java:\[)' | sed -E 's|.*/app-src/||' | sort -u
