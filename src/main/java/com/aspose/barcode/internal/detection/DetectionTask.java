/*
 * Runs region detection over queued projection directions on parallel work items and gathers every
 * region found into one shared result list. Each runItem call takes one direction index from the
 * shared queue, runs a RegionDetector built from the settings over that direction's projection
 * map, and appends what it finds. The work item whose index is last in its count then drains
 * whatever is left in the queue. The queue and the result list are shared by all work items, so
 * every access to them is made under the work item's lock.
 */
package com.aspose.barcode.internal.detection;

import com.aspose.barcode.barcoderecognition.BarcodeSvmDetectorSettings;
import com.aspose.barcode.internal.collections.Enumerable;
import com.aspose.barcode.internal.collections.List;
import com.aspose.barcode.internal.collections.Queue;
import com.aspose.barcode.internal.parallel.ItemTask;
import com.aspose.barcode.internal.parallel.WorkItem;
import com.aspose.barcode.internal.reader.Cancellable;

class DetectionTask implements ItemTask 
{
	private BarcodeSvmDetectorSettings settings;

    public BarcodeSvmDetectorSettings getSettings() {
		return settings;
	}

	public void setSettings(BarcodeSvmDetectorSettings settings) {
		this.settings = settings;
	}

	private DirectionalProjections projections;

    public DirectionalProjections getProjections() {
		return projections;
	}

	public void setProjections(DirectionalProjections projections) {
		this.projections = projections;
	}

	private int tileSize;

    public int getTileSize() {
		return tileSize;
	}

	public void setTileSize(int tileSize) {
		this.tileSize = tileSize;
	}

	private int gridWidth;

    public int getGridWidth() {
		return gridWidth;
	}

	public void setGridWidth(int gridWidth) {
		this.gridWidth = gridWidth;
	}

	private Queue<Integer> pendingIndices;

    public Queue<Integer> getPendingIndices() {
		return pendingIndices;
	}

	public void setPendingIndices(Queue<Integer> pendingIndices) {
		this.pendingIndices = pendingIndices;
	}

	private List<Region> results;

    public List<Region> getResults() {
		return results;
	}

	public void setResults(List<Region> results) {
		this.results = results;
	}

	private Cancellable progress;

    public Cancellable getProgress() {
		return progress;
	}

	public void setProgress(Cancellable progress) {
		this.progress = progress;
	}
    
    /**
     * Dequeuing under the shared lock means two work items never take the same index. 4 is
     * returned as the marker for an empty queue, and runItem stops when it sees it.
     */
    private int takeNextIndex(WorkItem workItem)
    {
    	synchronized (workItem.lock)
		{
			if (this.getPendingIndices().size() > 0)
				return (Integer)this.getPendingIndices().dequeue();
			else
				return 4;
		}
    }

    @Override
    public void runItem(WorkItem workItem) 
    {
        int index = takeNextIndex(workItem);
        
        if (index != 4)
        {
           // One detector is built per call and reused for every index this call drains. Its
           // thresholds come from the settings, which must be set before running.
           RegionDetector detector = new RegionDetector(
        		   this.getSettings().getSimilarityCoef(), 
        		   this.getSettings().getRegionLikelihoodThresholdPercent());
                
            List<Region> detected = detector.detect(this.getProjections().getDirection(index), 
            		this.getTileSize(), this.getGridWidth(), index, this.getProgress(), null);
            
            // The result list is shared with the other work items, so appends are serialised on
            // the same lock as the queue.
            synchronized (workItem.lock)
            {
            	this.getResults().addRange((Enumerable)detected);
            }
            
            // Only the work item with the highest index keeps looping, so directions left over
            // when there are more directions than work items still get processed. With a count of
            // 3, only the item with index 2 drains the queue.
            if (workItem.index + 1 >= workItem.count)
            {
            	index = takeNextIndex(workItem);
            	while (index != 4)
            	{
            		detected = detector.detect(this.getProjections().getDirection(index), 
                    		this.getTileSize(), this.getGridWidth(), index, this.getProgress(), null);
            		
            		synchronized (workItem.lock)
                    {
            			this.getResults().addRange((Enumerable)detected);
                    }
                    
                    index = takeNextIndex(workItem);
            	}
            }
        }
    }
}
