#!/usr/bin/env bash
# Compiles and prints each compiler error once, with its path under src/main/java or stubs/sdk.
mvn -B -q compile 2>&1 | grep -E '/app-src/.*: \(' | sed -E 's|.*/app-src/||' | sort -u
