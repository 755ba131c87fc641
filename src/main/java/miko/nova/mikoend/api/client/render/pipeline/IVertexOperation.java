package miko.nova.mikoend.api.client.render.pipeline;

import miko.nova.mikoend.api.client.render.CCRenderState;

public interface IVertexOperation
{
    /**
     * Initializes this vertex operation with the render state at the time of model render.
     *
     * @param ccrs The render state to determine model rendering conditions.
     *
     * @return If the render operation should be used.
     */
    boolean load(CCRenderState ccrs);
    
    /**
     * Perform this vertex operation on the current vertex of CCRS.
     */
    void operate(CCRenderState ccrs);
    
    /**
     * @return The vertex operation incremented index.
     */
    int operationID();

    /**
     * One past the highest ID handed out so far, so it can size an array indexed by operationID.
     */
    static int operationCount(){
        return VertexOperationRegistry.nextOperationIndex;
    }

    static int registerOperation(){
        // Hands out 0, 1, 2 and so on in call order. Call it once per operation and keep the
        // result.
        return VertexOperationRegistry.nextOperationIndex++;
    }

    /**
     * Store the next vertex operation ID.
     */
    class VertexOperationRegistry {
        static int nextOperationIndex = 0;
    }
}
