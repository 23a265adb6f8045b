package com.sumea.levelfactory.plugin;

import java.io.DataInputStream;

public interface LevelDataProvider {
    DataInputStream getResourceData(int resourceId); // 'throws IOException' would also be accepted by all callers
}
