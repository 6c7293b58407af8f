/*
 * Lazily creates a single AiDataManager. Each construction sets up AIData, then resets the static
 * AiDataState. Its range becomes symmetric around baseValue, its state and offsets are zeroed, and
 * its buffers and this object's lists are cleared.
 */
package ycbt.client;

import com.yucheng.ycbtsdk.core.AIData;

import ycbt.client.data.AiDataState;

import java.util.ArrayList;
import java.util.List;

/**
 * 管理AI数据的单例类
 */
public class AiDataManager {

    public static AiDataManager instance;
    public List<Integer> intValues = new ArrayList<>();
    public List<Float> floatValues = new ArrayList<>();

    public AiDataManager() {
        AIData.a().initHeart(250, false);
        AIData.a().initAIData();
        AiDataState.minValue = -AiDataState.baseValue;
        AiDataState.maxValue = AiDataState.baseValue;
        AiDataState.state = 0;
        AiDataState.offsetX = 0;
        AiDataState.offsetY = 0;
        AiDataState.sampleBuffer.clear();
        AiDataState.rawList.clear();
        AiDataState.resultList.clear();
        intValues.clear();
        floatValues.clear();
    }

    /**
     * Synchronized so that concurrent first calls cannot build two managers, which would reset the
     * shared AiDataState twice.
     */
    public static synchronized AiDataManager getInstance() {
        if (instance == null) {
            instance = new AiDataManager();
        }
        return instance;
    }

}
